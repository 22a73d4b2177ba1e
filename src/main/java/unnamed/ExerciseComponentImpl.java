package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.ExerciseSyncErrorHandler;
import com.vallenix.android.exercise.SubjectExerciseEvents;
import com.vallenix.android.exercise.objective.ObjectiveSubmitter;
import com.vallenix.android.exercise.objective.exercise.AnswerCardUI;
import com.vallenix.android.exercise.objective.exercise.ExerciseActionBarUI;
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import com.vallenix.android.exercise.objective.exercise.QuestionsAdapter;
import com.vallenix.android.exercise.objective.exercise.SmartPenInputComponent;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;
import com.vallenix.android.exercise.objective.exercise.questions.BlankFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.ChoiceQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.InterviewExamineQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.LegacyQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;
import com.vallenix.android.exercise.objective.exercise.questions.MultiStepNestQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionStateSyncer;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.exercise.objective.exercise.questions.SKetchQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.StepFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.NumberRelationshipQuestionCreator;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.exercise.sujective.ConflictHandler;
import com.vallenix.android.exercise.sujective.UserAnswerStateImpl;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.exercise.timer.TimerParam;
import com.vallenix.android.gwy.question.exercise.ketang.ForceSubmitListener;
import com.vallenix.android.question.common.ExerciseFeature;
import com.vallenix.android.question.common.data.Note;
import com.google.common.base.Optional;

import java.util.List;

/**
 * Wires the dependencies of one exercise screen. initialize fills every provider field once during
 * construction, and getExerciseController and create only read them afterwards.
 */
public final class ExerciseComponentImpl implements ExerciseComponent {
   // Shared provider of an absent Optional.
   public static final uu6 ABSENT_PROVIDER = aj3.a(Optional.absent());
   private uu6<ExerciseController> exerciseControllerProvider;
   /**
    * There are two DialogManager providers: this one, from BaseDialogManagerFactory, and
    * dialogManagerProvider. They share a type, so swapping them in an argument list still
    * compiles. Only ObjectiveSubmitterFactory takes the other one.
    */
   private uu6<DialogManager> baseDialogManagerProvider;
   private uu6<Sheet> sheetProvider;
   private uu6<ExercisePageState> exercisePageStateProvider;
   private uu6<List<Question>> questionsProvider;
   private uu6<FragmentActivity> fragmentActivityProvider;
   private uu6<ViewModelSource> viewModelSourceProvider;
   private uu6<ExerciseCache> exerciseCacheProvider;
   private uu6<ExerciseAnswerRepository> answerRepositoryProvider;
   private uu6<AnswerRepositoryAdapter> answerRepositoryAdapterProvider;
   private uu6<ExerciseConfig> exerciseConfigProvider;
   private uu6<BaseActivity> baseActivityProvider;
   private uu6<ExerciseSession> exerciseSessionProvider;
   private uu6<ConflictHandler> conflictHandlerProvider;
   private uu6<Optional<List<Question>>> optionalQuestionsProvider;
   private uu6<List<Long>> questionIdsProvider;
   private uu6<ExerciseListener> exerciseListenerProvider;
   private uu6<ExerciseSyncErrorHandler> exerciseSyncErrorHandlerProvider;
   private uu6<UserAnswerStateImpl> userAnswerStateProvider;
   private uu6<Exercise> exerciseProvider;
   private uu6<FavoriteState> favoriteStateProvider;
   private uu6<GuideConfig> guideConfigProvider;
   private uu6<DialogManager> dialogManagerProvider;
   private uu6<ScratchPadState> scratchPadStateProvider;
   private uu6<ScratchEntrance> scratchEntranceProvider;
   private uu6<OptionExcludeStorage> optionExcludeStorageProvider;
   private uu6<TimerParam> timerParamProvider;
   private uu6<ExerciseQuitHandler> exerciseQuitHandlerProvider;
   private uu6<SolutionRepository> solutionRepositoryProvider;
   private uu6<List<Solution>> solutionsProvider;
   private uu6<ExercisePositionState> exercisePositionStateProvider;
   private uu6<ExerciseEvents> eventsProvider;
   /**
    * Has the same type as objectiveSubmitterTypeProvider. Every consumer receives this holder
    * version, which also draws on the Builder's ObjectiveSubmitterProvider. The other field only
    * feeds this one.
    */
   private uu6<ObjectiveSubmitterType> objectiveSubmitterTypeHolderProvider;
   private uu6<ObjectiveSubmitter> objectiveSubmitterProvider;
   private uu6<ObjectiveSubmitterType> objectiveSubmitterTypeProvider;
   private uu6<ActivityLauncher> activityLauncherProvider;
   private uu6<AnswerCardUI> answerCardUIProvider;
   private uu6<ViewModelHolder> viewModelHolderProvider;
   private uu6<KeyedRepository<Long, Note>> episodeRepositoryProvider;
   private uu6<QuestionNoteHelper> questionNoteHelperProvider;
   private uu6<ImagePreviewClickListener> imagePreviewClickListenerProvider;
   private uu6<QuestionRenderContext> questionRenderContextProvider;
   private uu6<ChoiceQuestionCreator> choiceQuestionCreatorProvider;
   private uu6<BlankFillingQuestionCreator> blankFillingQuestionCreatorProvider;
   private uu6<SubjectExerciseEvents> subjectExerciseEventsProvider;
   private uu6<Optional<ExerciseFeature>> exerciseFeatureProvider;
   private uu6<Activity> activityProvider;
   private uu6<InputValidator> inputValidatorProvider;
   private uu6<WritingAnswerPresenter> writingAnswerPresenterProvider;
   /**
    * Holds the WritingQuestionCreator, whatever the field name suggests.
    */
   private uu6<WritingQuestionCreator> questionViewFactory2Provider;
   private uu6<MultiStepNestQuestionCreator> multiStepNestQuestionCreatorProvider;
   private uu6<KeyboardUI> keyboardUIProvider;
   private uu6<NumberRelationshipQuestionCreator> numberRelationshipQuestionCreatorProvider;
   private uu6<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
   private uu6<NoteAwareQuestionCreator> noteAwareQuestionCreatorProvider;
   private uu6<StemChoiceQuestionViewCreator> stemChoiceQuestionViewCreatorProvider;
   private uu6<YanyuQuestionViewCreator> yanyuQuestionViewCreatorProvider;
   private uu6<ExerciseSource> sourceProvider;
   private uu6<InlineQuestionCreator> inlineQuestionCreatorProvider;
   private uu6<GraphicsReasoningViewCreator> graphicsReasoningViewCreatorProvider;
   private uu6<CompositeQuestionCreator> compositeQuestionCreatorProvider;
   private uu6<MixedQuestionCreator> mixedQuestionCreatorProvider;
   private uu6<StepFillingQuestionCreator> stepFillingQuestionCreatorProvider;
   private uu6<SKetchQuestionCreator> sketchQuestionCreatorProvider;
   private uu6<LegacyQuestionCreator> legacyQuestionCreatorProvider;
   private uu6<DefaultQuestionCreator> defaultQuestionCreatorProvider;
   private uu6<QuestionCreatorSelector> questionCreatorSelectorProvider;
   private uu6<String> bizIdProvider;
   /**
    * Holds the unresolved options, and only ResolvedExerciseOptionsFactory reads it. Every other
    * consumer takes exerciseOptionsProvider. Both have the same type, so a mix-up still compiles.
    */
   private uu6<ExerciseOptions> baseExerciseOptionsProvider;
   private uu6<ExerciseOptions> exerciseOptionsProvider;
   private uu6<InterviewExamineQuestionCreator> interviewExamineQuestionCreatorProvider;
   private uu6<MaterialQuestionComposer> materialQuestionComposerProvider;
   private uu6<QuestionUIComposer> questionUIComposerProvider;
   private uu6<FavoriteUI> favoriteUIProvider;
   private uu6<NoticeUI> noticeUIProvider;
   private uu6<GuideManager> guideManagerProvider;
   private uu6<GuideController> guideControllerProvider;
   private uu6<QuestionStateSyncer> questionStateSyncerProvider;
   private uu6<QuestionsAdapter> questionsAdapterProvider;
   private uu6<QuestionIndexController> questionIndexControllerProvider;
   private uu6<ExerciseTimer> exerciseTimerProvider;
   private uu6<ExercisePdfOpener> exercisePdfOpenerProvider;
   private uu6<ExerciseActionBarUI> exerciseActionBarUIProvider;
   private uu6<ForceSubmitListener> forceSubmitListenerProvider;
   private uu6<ActionBarBinder> actionBarBinderProvider;
   private uu6<ChapterPositionController> chapterPositionControllerProvider;
   private uu6<SmartPenInputComponent> smartPenInputComponentProvider;
   private uu6<PageChangeDispatcher> pageChangeDispatcherProvider;
   private uu6<BridgeAnswerAdapter> bridgeAnswerAdapterProvider;
   private uu6<BridgeExerciseViewModelFactory> bridgeExerciseViewModelFactoryProvider;
   private uu6<LearnTimeCollecter> learnTimeCollecterProvider;
   private uu6<ExerciseUIImpl> exerciseUIProvider;
   private final ExerciseComponentImpl self = this;
   
   /**
    * Both entry points read fields that initialize sets before the constructor returns, so neither
    * field is null here.
    */
   @Override
   public ExerciseController getExerciseController() {
      return this.exerciseControllerProvider.get();
   }
   
   @Override
   public ExerciseUI create() {
      return this.exerciseUIProvider.get();
   }
   
   /**
    * Private, so it is reached only through Builder.create. That method runs jn6.b on each
    * argument and passes a new ObjectiveSubmitterProvider as submitterModule.
    */
   private ExerciseComponentImpl(
      AndroidModule androidModule,
      QuestionConverter questionConverter,
      ObjectiveSubmitterProvider submitterModule,
      ExerciseRequestFactory exerciseRequestFactory,
      String bizId,
      Exercise exercise,
      ExerciseConfig exerciseConfig,
      TimerParam timerParam,
      ExerciseListener exerciseListener) {
      this.initialize(androidModule, questionConverter, submitterModule, exerciseRequestFactory, bizId, exercise, exerciseConfig, timerParam, exerciseListener);
   }
   
   /**
    * Returns the single ABSENT_PROVIDER for every T. The unchecked cast holds because an absent
    * Optional carries no value of any type.
    */
   public static <T> uu6<Optional<T>> absentProvider() {
      return ABSENT_PROVIDER;
   }
   
   public static ExerciseComponent.Builder builder() {
      return new ExerciseComponentImpl.Builder();
   }
   
   /**
    * Builds every provider in dependency order. A factory's create receives each field's value at
    * the moment of the call, so a field must be assigned before any later line passes it on.
    * Moving a line above its inputs would hand that factory null. For example, exerciseProvider is
    * set just before SheetFactory uses it, and sheetProvider is set before
    * ExercisePageStateFactory.
    */
   private void initialize(
      final AndroidModule androidModule,
      final QuestionConverter questionConverter,
      final ObjectiveSubmitterProvider submitterModule,
      final ExerciseRequestFactory exerciseRequestFactory,
      final String bizId,
      final Exercise exercise,
      final ExerciseConfig exerciseConfig,
      final TimerParam timerParam,
      final ExerciseListener exerciseListener) {
      this.exerciseControllerProvider = jj1.b(ExerciseControllerFactory.create());
      this.baseDialogManagerProvider = jj1.b(BaseDialogManagerFactory.create(androidModule));
      exerciseProvider = aj3.a(exercise);
      this.sheetProvider = jj1.b(SheetFactory.create(exerciseProvider));
      this.exercisePageStateProvider = jj1.b(ExercisePageStateFactory.create(sheetProvider));
      // Solutions come first because QuestionsFactory takes solutionsProvider.
      solutionsProvider = jj1.b(SolutionsFactory.create(questionConverter));
      questionsProvider = jj1.b(QuestionsFactory.create(questionConverter, solutionsProvider));
      bizIdProvider = aj3.a(bizId);
      // Options are built in two stages: base options from bizId and exercise, then resolved
      // options built on top of them. Both stages use the same exerciseRequestFactory.
      baseExerciseOptionsProvider = jj1.b(ExerciseOptionsFactory.create(exerciseRequestFactory, bizIdProvider, exerciseProvider));
      this.exerciseOptionsProvider = jj1.b(ResolvedExerciseOptionsFactory.create(exerciseRequestFactory, baseExerciseOptionsProvider));
      fragmentActivityProvider = jj1.b(FragmentActivityFactory.create(androidModule));
      viewModelSourceProvider = jj1.b(ViewModelSourceFactory.create(androidModule, fragmentActivityProvider));
      // The cache and the source both come from bizId and exercise, and they feed only the answer
      // repository below.
      exerciseCacheProvider = ExerciseCacheFactory.create(bizIdProvider, exerciseProvider);
      sourceProvider = ExerciseSourceFactory.create(bizIdProvider, exerciseProvider);
      answerRepositoryProvider = jj1.b(ExerciseAnswerRepositoryFactory.create(exerciseProvider, viewModelSourceProvider, exerciseCacheProvider, sourceProvider));
      answerRepositoryAdapterProvider = AnswerRepositoryAdapterFactory.create(answerRepositoryProvider);
      this.exerciseConfigProvider = aj3.a(exerciseConfig);
      this.baseActivityProvider = BaseActivityFactory.create(androidModule);
      this.exerciseSessionProvider = jj1.b(ExerciseSessionFactory.create(exerciseProvider, baseActivityProvider));
      this.conflictHandlerProvider = jj1.b(ConflictHandlerFactory.create(baseActivityProvider, baseDialogManagerProvider, exerciseSessionProvider));
      // Always yields a present Optional around the question list, so QuestionIdsFactory never
      // sees an absent value from this path. A null list from questionsProvider would make
      // Optional.of throw.
      optionalQuestionsProvider = ExerciseListProvider.create(questionsProvider);
      this.questionIdsProvider = jj1.b(QuestionIdsFactory.create(exerciseProvider, optionalQuestionsProvider));
      exerciseListenerProvider = aj3.a(exerciseListener);
      // The sync error handler needs the answer repository, conflict handler, question ids,
      // listener and session, so all of them are assigned above this line.
      exerciseSyncErrorHandlerProvider = jj1.b(ExerciseSyncErrorHandlerFactory.create(bizIdProvider, exerciseProvider, answerRepositoryProvider, conflictHandlerProvider, questionIdsProvider, exerciseListenerProvider, exerciseSessionProvider, baseActivityProvider));
      // This is the answer state that most creators and UIs below take, so it must come before all
      // of them.
      userAnswerStateProvider = jj1.b(UserAnswerStateImplFactory.create(answerRepositoryAdapterProvider, exerciseConfigProvider, exerciseSyncErrorHandlerProvider));
      favoriteStateProvider = jj1.b(FavoriteStateFactory.create(bizIdProvider, questionIdsProvider, viewModelSourceProvider));
      guideConfigProvider = jj1.b(GuideConfigFactory.create(exerciseProvider));
      dialogManagerProvider = jj1.b(DialogManagerFactory.create(androidModule));
      scratchPadStateProvider = jj1.b(ScratchPadStateFactory.create());
      scratchEntranceProvider = jj1.b(ScratchEntranceFactory.create(exerciseProvider, exerciseOptionsProvider, scratchPadStateProvider));
      this.optionExcludeStorageProvider = jj1.b(OptionExcludeStorageFactory.create(exerciseProvider, baseActivityProvider));
      timerParamProvider = aj3.a(timerParam);
      exerciseQuitHandlerProvider = jj1.b(ExerciseQuitHandlerFactory.create(sheetProvider, timerParamProvider, exerciseSessionProvider, baseActivityProvider, baseDialogManagerProvider));
      solutionRepositoryProvider = jj1.b(SolutionRepositoryFactory.create(solutionsProvider));
      exercisePositionStateProvider = jj1.b(ExercisePositionStateFactory.create());
      eventsProvider = jj1.b(ExerciseEventsFactory.create(exerciseProvider, exercisePageStateProvider, questionIdsProvider, solutionRepositoryProvider, userAnswerStateProvider, exercisePositionStateProvider));
      // The submitter uses the separate dialogManagerProvider, not baseDialogManagerProvider.
      this.objectiveSubmitterProvider =
       jj1.b(ObjectiveSubmitterFactory.create(bizIdProvider, sheetProvider, exerciseProvider, questionsProvider, userAnswerStateProvider, baseActivityProvider, dialogManagerProvider, scratchEntranceProvider, optionExcludeStorageProvider, exerciseListenerProvider, exerciseSessionProvider, conflictHandlerProvider, exerciseSyncErrorHandlerProvider, exerciseQuitHandlerProvider, eventsProvider));
      objectiveSubmitterTypeProvider = jj1.b(ObjectiveSubmitterTypeFactory.create(objectiveSubmitterProvider));
      // Consumers below take this holder, never objectiveSubmitterTypeProvider directly.
      objectiveSubmitterTypeHolderProvider = jj1.b(ObjectiveSubmitterTypeHolderFactory.create(submitterModule, objectiveSubmitterTypeProvider));
      activityLauncherProvider = jj1.b(ActivityLauncherFactory.create(androidModule));
      answerCardUIProvider = AnswerCardUIFactory.create(exerciseProvider, sheetProvider, exerciseOptionsProvider, userAnswerStateProvider, favoriteStateProvider, guideConfigProvider, questionsProvider, objectiveSubmitterTypeHolderProvider, baseActivityProvider, baseDialogManagerProvider, activityLauncherProvider, scratchPadStateProvider);
      viewModelHolderProvider = jj1.b(ViewModelHolderFactory.create(bizIdProvider, questionIdsProvider, viewModelSourceProvider));
      // A KeyedRepository from Long to Note built on the view-model holder. QuestionNoteHelper is
      // its only consumer here.
      episodeRepositoryProvider = jj1.b(NoteRepositoryFactory.create(viewModelHolderProvider));
      questionNoteHelperProvider = jj1.b(QuestionNoteHelperFactory.create(bizIdProvider, fragmentActivityProvider, exerciseOptionsProvider, episodeRepositoryProvider, activityLauncherProvider));
      imagePreviewClickListenerProvider = jj1.b(ImagePreviewClickListenerFactory.create(bizIdProvider, exerciseConfigProvider, activityLauncherProvider, baseActivityProvider));
      // The render context takes the note helper and the image preview listener, so both are
      // assigned first. Most creators below take this context.
      this.questionRenderContextProvider = jj1.b(QuestionRenderContextFactory.create(exerciseProvider, baseActivityProvider, questionNoteHelperProvider, imagePreviewClickListenerProvider));
      choiceQuestionCreatorProvider = jj1.b(ChoiceQuestionCreatorFactory.create(bizIdProvider, exercisePageStateProvider, userAnswerStateProvider, optionExcludeStorageProvider, baseActivityProvider, questionRenderContextProvider, questionNoteHelperProvider, imagePreviewClickListenerProvider));
      blankFillingQuestionCreatorProvider = jj1.b(BlankFillingQuestionCreatorFactory.create(bizIdProvider, exercisePageStateProvider, userAnswerStateProvider, baseActivityProvider, questionRenderContextProvider));
      subjectExerciseEventsProvider = jj1.b(SubjectExerciseEventsFactory.create(exerciseProvider, questionIdsProvider, userAnswerStateProvider, baseActivityProvider));
      // No ExerciseFeature is supplied for this component, so InputValidator always receives an
      // absent Optional.
      exerciseFeatureProvider = absentProvider();
      activityProvider = jj1.b(ActivityFactory.create(androidModule));
      inputValidatorProvider = InputValidatorFactory.create(bizIdProvider, exerciseProvider, exerciseFeatureProvider, activityLauncherProvider, activityProvider);
      writingAnswerPresenterProvider = jj1.b(WritingAnswerPresenterFactory.create(bizIdProvider, exerciseProvider, baseActivityProvider, subjectExerciseEventsProvider, questionIdsProvider, solutionRepositoryProvider, userAnswerStateProvider, inputValidatorProvider));
      questionViewFactory2Provider = jj1.b(WritingQuestionCreatorFactory.create(exerciseProvider, exercisePageStateProvider, userAnswerStateProvider, baseActivityProvider, writingAnswerPresenterProvider, scratchPadStateProvider, questionRenderContextProvider));
      multiStepNestQuestionCreatorProvider = jj1.b(MultiStepNestQuestionCreatorFactory.create(bizIdProvider, exercisePageStateProvider, baseActivityProvider, questionRenderContextProvider, userAnswerStateProvider));
      keyboardUIProvider = jj1.b(KeyboardUIFactory.create(baseActivityProvider));
      numberRelationshipQuestionCreatorProvider = jj1.b(NumberRelationshipQuestionCreatorFactory.create(exercisePageStateProvider, userAnswerStateProvider, solutionRepositoryProvider, baseActivityProvider, questionRenderContextProvider, keyboardUIProvider));
      // Shared by the note-aware, stem-choice and later creators, so it sits above all of them.
      questionAnswerUpdaterProvider = jj1.b(QuestionAnswerUpdaterFactory.create(exercisePageStateProvider, userAnswerStateProvider));
      noteAwareQuestionCreatorProvider = jj1.b(NoteAwareQuestionCreatorFactory.create(exerciseProvider, userAnswerStateProvider, questionAnswerUpdaterProvider, questionNoteHelperProvider, baseActivityProvider));
      stemChoiceQuestionViewCreatorProvider = jj1.b(StemChoiceQuestionViewCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      yanyuQuestionViewCreatorProvider = jj1.b(YanyuQuestionViewCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      inlineQuestionCreatorProvider = jj1.b(InlineQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, baseActivityProvider, questionRenderContextProvider));
      stepFillingQuestionCreatorProvider = jj1.b(StepFillingQuestionCreatorFactory.create(exerciseProvider, userAnswerStateProvider, questionAnswerUpdaterProvider, questionNoteHelperProvider, baseActivityProvider));
      graphicsReasoningViewCreatorProvider = jj1.b(GraphicsReasoningViewCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      compositeQuestionCreatorProvider = jj1.b(CompositeQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      mixedQuestionCreatorProvider = jj1.b(MixedQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      sketchQuestionCreatorProvider = jj1.b(SKetchQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      interviewExamineQuestionCreatorProvider = jj1.b(InterviewExamineQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      legacyQuestionCreatorProvider = jj1.b(LegacyQuestionCreatorFactory.create(exerciseProvider, baseActivityProvider));
      defaultQuestionCreatorProvider = jj1.b(DefaultQuestionCreatorFactory.create(baseActivityProvider, questionRenderContextProvider));
      // Takes every question creator above, so each one must already be assigned. Their types all
      // differ, so an argument order mismatch fails to compile.
      questionCreatorSelectorProvider = jj1.b(QuestionCreatorSelectorFactory.create(exerciseProvider, choiceQuestionCreatorProvider, blankFillingQuestionCreatorProvider, questionViewFactory2Provider, multiStepNestQuestionCreatorProvider, numberRelationshipQuestionCreatorProvider, noteAwareQuestionCreatorProvider, stemChoiceQuestionViewCreatorProvider, yanyuQuestionViewCreatorProvider, inlineQuestionCreatorProvider, stepFillingQuestionCreatorProvider, graphicsReasoningViewCreatorProvider, compositeQuestionCreatorProvider, mixedQuestionCreatorProvider, sketchQuestionCreatorProvider, interviewExamineQuestionCreatorProvider, legacyQuestionCreatorProvider, defaultQuestionCreatorProvider));
      materialQuestionComposerProvider = jj1.b(MaterialQuestionComposerFactory.create(bizIdProvider, sheetProvider, solutionRepositoryProvider, baseActivityProvider));
      questionUIComposerProvider = jj1.b(QuestionUIComposerFactory.create(materialQuestionComposerProvider, baseActivityProvider));
      favoriteUIProvider = jj1.b(FavoriteUIFactory.create(exerciseOptionsProvider, favoriteStateProvider, baseActivityProvider));
      noticeUIProvider = jj1.b(NoticeUIFactory.create(bizIdProvider, baseActivityProvider));
      guideManagerProvider = jj1.b(GuideManagerFactory.create(androidModule, baseActivityProvider));
      guideControllerProvider = jj1.b(GuideControllerFactory.create(guideConfigProvider, guideManagerProvider));
      questionStateSyncerProvider = jj1.b(QuestionStateSyncerFactory.create());
      // Needs the creator selector, the composer, the favorite and notice UIs, the guide
      // controller and the syncer. All of these are assigned above.
      questionsAdapterProvider = jj1.b(QuestionsAdapterFactory.create(exercisePageStateProvider, questionsProvider, exerciseProvider, answerCardUIProvider, questionCreatorSelectorProvider, questionUIComposerProvider, favoriteUIProvider, noticeUIProvider, guideControllerProvider, questionStateSyncerProvider));
      questionIndexControllerProvider = jj1.b(QuestionIndexControllerFactory.create(sheetProvider, exercisePageStateProvider, exercisePositionStateProvider, baseActivityProvider));
      // The timer reads the submitter type holder and timerParam along with the answer state.
      exerciseTimerProvider = jj1.b(ExerciseTimerFactory.create(exerciseProvider, questionIdsProvider, userAnswerStateProvider, exerciseConfigProvider, timerParamProvider, objectiveSubmitterTypeHolderProvider, baseDialogManagerProvider, baseActivityProvider));
      exercisePdfOpenerProvider = jj1.b(ExercisePdfOpenerFactory.create(bizIdProvider, exerciseProvider, exerciseOptionsProvider, baseActivityProvider));
      exerciseActionBarUIProvider = jj1.b(ExerciseActionBarUIFactory.create(bizIdProvider, exerciseProvider, exerciseOptionsProvider, exercisePageStateProvider, exercisePositionStateProvider, exerciseTimerProvider, scratchEntranceProvider, exercisePdfOpenerProvider, baseDialogManagerProvider, answerCardUIProvider, objectiveSubmitterTypeHolderProvider, baseActivityProvider, userAnswerStateProvider, questionsProvider, noticeUIProvider, guideControllerProvider));
      forceSubmitListenerProvider = jj1.b(ForceSubmitListenerFactory.create(exerciseProvider, exerciseSessionProvider, objectiveSubmitterTypeHolderProvider, baseActivityProvider));
      actionBarBinderProvider = jj1.b(ActionBarBinderFactory.create(exerciseActionBarUIProvider, forceSubmitListenerProvider));
      chapterPositionControllerProvider = jj1.b(ChapterPositionControllerFactory.create(exercisePositionStateProvider, exercisePageStateProvider, questionsProvider, userAnswerStateProvider, baseActivityProvider));
      smartPenInputComponentProvider = jj1.b(SmartPenInputComponentFactory.create(bizIdProvider, sheetProvider, questionsProvider, exercisePageStateProvider, userAnswerStateProvider));
      pageChangeDispatcherProvider = jj1.b(PageChangeDispatcherFactory.create());
      bridgeAnswerAdapterProvider = jj1.b(BridgeAnswerAdapterFactory.create(exerciseProvider, userAnswerStateProvider));
      bridgeExerciseViewModelFactoryProvider = BridgeExerciseViewModelFactoryFactory.create(bizIdProvider, exerciseProvider, exercisePageStateProvider, questionsProvider, userAnswerStateProvider, bridgeAnswerAdapterProvider, optionExcludeStorageProvider);
      learnTimeCollecterProvider = jj1.b(LearnTimeCollecterFactory.create(bizIdProvider, baseActivityProvider));
      // Assigned last because it depends on most providers above. create() returns its value.
      exerciseUIProvider = jj1.b(ExerciseUIImplFactory.create(baseDialogManagerProvider, questionsAdapterProvider, questionIndexControllerProvider, actionBarBinderProvider, chapterPositionControllerProvider, exercisePositionStateProvider, smartPenInputComponentProvider, pageChangeDispatcherProvider, eventsProvider, baseActivityProvider, bridgeExerciseViewModelFactoryProvider, learnTimeCollecterProvider));
   }
   
   
   /**
    * The only way to build the component. Its constructor is private, so callers get it from
    * builder().
    */
   public static final class Builder implements ExerciseComponent.Builder {
      private Builder() {
      }
      
      @Override
      public ExerciseComponent create(
         AndroidModule androidModule,
         QuestionConverter questionConverter,
         ExerciseRequestFactory exerciseRequestFactory,
         String bizId,
         Exercise exercise,
         ExerciseConfig exerciseConfig,
         TimerParam timerParam,
         ExerciseListener exerciseListener) {
         // Arguments go through jn6.b in parameter order before construction.
         jn6.b(androidModule);
         jn6.b(questionConverter);
         jn6.b(exerciseRequestFactory);
         jn6.b(bizId);
         jn6.b(exercise);
         jn6.b(exerciseConfig);
         jn6.b(timerParam);
         jn6.b(exerciseListener);
         // submitterModule is not a parameter, so each component gets its own new
         // ObjectiveSubmitterProvider.
         return new ExerciseComponentImpl(androidModule, questionConverter, new ObjectiveSubmitterProvider(), exerciseRequestFactory, bizId, exercise, exerciseConfig, timerParam, exerciseListener);
      }
   }
   
   /** Provides the wrapped provider's value as a present {@link Optional}. */
   public static final class ExerciseListProvider<T> implements uu6<Optional<T>> {
      public final uu6<T> delegate;
      
      public ExerciseListProvider(uu6<T> provider) {
         // The provider passes through jn6.b before it is stored.
         delegate = jn6.b(provider);
      }
      
      public static uu6 create(uu6 provider) {
         return of(provider);
      }
      
      public static <T> uu6<Optional<T>> of(uu6<T> provider) {
         return new ExerciseListProvider<>(provider);
      }
      
      @Override
      public Optional<T> get() {
         // Calls the delegate on every get and wraps the result. Guava's Optional.of throws
         // NullPointerException if that result is null.
         return Optional.of(delegate.get());
      }
   }
}
