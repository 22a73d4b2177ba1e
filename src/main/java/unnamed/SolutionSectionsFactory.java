/*
 * Assembles a solution page's sections as an ordered list of presenters, and the order of the adds
 * in get() is the display order. The order runs correct answer, text, demonstration, section item,
 * analysis, keypoints and laws, then two injected lists, then the video and episode presenters,
 * the question card, and the note last. Every provider read in get() is read once per call and its
 * result is added whatever it holds. The sync state, solution and solution params providers are
 * held but not read in get().
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.objective.solution.SolutionParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a solution page in their order: the answer and its explanation, the model answer
 * and notes of the solution, its source, keypoints and laws, the marking, the videos, the extra
 * services, then the user's note.
 */
public final class SolutionSectionsFactory implements Factory<List<ListPresenter>> {
    private final Provider<QuestionSyncState> questionSyncStateProvider;
    private final Provider<Solution> solutionProvider;
    private final Provider<SolutionParams> solutionParamsProvider;
    private final Provider<CorrectAnswerSection> correctAnswerSectionProvider;
    private final Provider<EpisodeVideoPresenter> episodeVideoPresenterProvider;
    private final Provider<SolutionTextSection> solutionTextSectionProvider;
    private final Provider<EpisodeMiscPresenter> episodeMiscPresenterProvider;
    private final Provider<EpisodeSection> episodeSectionProvider;
    private final Provider<MemberEpisodePresenter> memberEpisodePresenterProvider;
    private final Provider<VideoExplainSection> videoExplainSectionProvider;
    private final Provider<SolutionAnalysisSection> solutionAnalysisSectionProvider;
    /**
     * Same type as analysisSectionsProvider, so only their constructor position tells them apart.
     * Swapping the two in a call still compiles but moves the prime manual sections ahead of the
     * analysis ones.
     */
    private final Provider<List<ListPresenter>> primeManualSectionsProvider;
    private final Provider<QuestionCardSection> questionCardSectionProvider;
    private final Provider<List<ListPresenter>> analysisSectionsProvider;
    private final Provider<KeypointSection> keypointSectionProvider;
    private final Provider<LawSectionItem> lawSectionItemProvider;
    private final Provider<SolutionSectionItem> solutionSectionItemProvider;
    private final Provider<SolutionDemonstrateSection> solutionDemonstrateSectionProvider;
    private final Provider<NoteSection> noteSectionProvider;

    /**
     * Stores each provider by position; the argument order of create must match this one.
     */
    public SolutionSectionsFactory(Provider<QuestionSyncState> questionSyncStateProvider,
            Provider<Solution> solutionProvider,
            Provider<SolutionParams> solutionParamsProvider,
            Provider<CorrectAnswerSection> correctAnswerSectionProvider,
            Provider<EpisodeVideoPresenter> episodeVideoPresenterProvider,
            Provider<SolutionTextSection> solutionTextSectionProvider,
            Provider<EpisodeMiscPresenter> episodeMiscPresenterProvider,
            Provider<EpisodeSection> episodeSectionProvider,
            Provider<MemberEpisodePresenter> memberEpisodePresenterProvider,
            Provider<VideoExplainSection> videoExplainSectionProvider,
            Provider<SolutionAnalysisSection> solutionAnalysisSectionProvider,
            Provider<List<ListPresenter>> primeManualSectionsProvider,
            Provider<QuestionCardSection> questionCardSectionProvider,
            Provider<List<ListPresenter>> analysisSectionsProvider,
            Provider<KeypointSection> keypointSectionProvider,
            Provider<LawSectionItem> lawSectionItemProvider,
            Provider<SolutionSectionItem> solutionSectionItemProvider,
            Provider<SolutionDemonstrateSection> solutionDemonstrateSectionProvider,
            Provider<NoteSection> noteSectionProvider) {
        this.questionSyncStateProvider = questionSyncStateProvider;
        this.solutionProvider = solutionProvider;
        this.solutionParamsProvider = solutionParamsProvider;
        this.correctAnswerSectionProvider = correctAnswerSectionProvider;
        this.episodeVideoPresenterProvider = episodeVideoPresenterProvider;
        this.solutionTextSectionProvider = solutionTextSectionProvider;
        this.episodeMiscPresenterProvider = episodeMiscPresenterProvider;
        this.episodeSectionProvider = episodeSectionProvider;
        this.memberEpisodePresenterProvider = memberEpisodePresenterProvider;
        this.videoExplainSectionProvider = videoExplainSectionProvider;
        this.solutionAnalysisSectionProvider = solutionAnalysisSectionProvider;
        this.primeManualSectionsProvider = primeManualSectionsProvider;
        this.questionCardSectionProvider = questionCardSectionProvider;
        this.analysisSectionsProvider = analysisSectionsProvider;
        this.keypointSectionProvider = keypointSectionProvider;
        this.lawSectionItemProvider = lawSectionItemProvider;
        this.solutionSectionItemProvider = solutionSectionItemProvider;
        this.solutionDemonstrateSectionProvider = solutionDemonstrateSectionProvider;
        this.noteSectionProvider = noteSectionProvider;
    }

    public static SolutionSectionsFactory create(Provider<QuestionSyncState> questionSyncStateProvider,
            Provider<Solution> solutionProvider,
            Provider<SolutionParams> solutionParamsProvider,
            Provider<CorrectAnswerSection> correctAnswerSectionProvider,
            Provider<EpisodeVideoPresenter> episodeVideoPresenterProvider,
            Provider<SolutionTextSection> solutionTextSectionProvider,
            Provider<EpisodeMiscPresenter> episodeMiscPresenterProvider,
            Provider<EpisodeSection> episodeSectionProvider,
            Provider<MemberEpisodePresenter> memberEpisodePresenterProvider,
            Provider<VideoExplainSection> videoExplainSectionProvider,
            Provider<SolutionAnalysisSection> solutionAnalysisSectionProvider,
            Provider<List<ListPresenter>> primeManualSectionsProvider,
            Provider<QuestionCardSection> questionCardSectionProvider,
            Provider<List<ListPresenter>> analysisSectionsProvider,
            Provider<KeypointSection> keypointSectionProvider,
            Provider<LawSectionItem> lawSectionItemProvider,
            Provider<SolutionSectionItem> solutionSectionItemProvider,
            Provider<SolutionDemonstrateSection> solutionDemonstrateSectionProvider,
            Provider<NoteSection> noteSectionProvider) {
        return new SolutionSectionsFactory(questionSyncStateProvider, solutionProvider, solutionParamsProvider, correctAnswerSectionProvider, episodeVideoPresenterProvider, solutionTextSectionProvider, episodeMiscPresenterProvider, episodeSectionProvider, memberEpisodePresenterProvider, videoExplainSectionProvider, solutionAnalysisSectionProvider, primeManualSectionsProvider, questionCardSectionProvider, analysisSectionsProvider, keypointSectionProvider, lawSectionItemProvider, solutionSectionItemProvider, solutionDemonstrateSectionProvider, noteSectionProvider);
    }

    @Override
    public List<ListPresenter> get() {
        // A new ArrayList is made on each call, so changing one returned list leaves later calls
        // unaffected.
        List<ListPresenter> sections = new ArrayList<>();
        // Sections are added even when they have nothing to show. As SolutionTextSection does, a
        // section hides itself through setVisible(false) rather than being left out.
        sections.add(correctAnswerSectionProvider.get());
        sections.add(solutionTextSectionProvider.get());
        sections.add(solutionDemonstrateSectionProvider.get());
        sections.add(solutionSectionItemProvider.get());
        sections.add(solutionAnalysisSectionProvider.get());
        sections.add(keypointSectionProvider.get());
        sections.add(lawSectionItemProvider.get());
        // addAll splices both lists in at this point. An empty list adds nothing, and a null one
        // makes ArrayList.addAll throw NullPointerException. With two analysis sections and no
        // prime manual ones, the seven single sections take indices 0 to 6, the analysis ones 7
        // and 8, and the episode video lands at 9.
        sections.addAll(analysisSectionsProvider.get());
        sections.addAll(primeManualSectionsProvider.get());
        sections.add(episodeVideoPresenterProvider.get());
        sections.add(memberEpisodePresenterProvider.get());
        sections.add(videoExplainSectionProvider.get());
        sections.add(episodeSectionProvider.get());
        sections.add(episodeMiscPresenterProvider.get());
        sections.add(questionCardSectionProvider.get());
        // The note section is added last, so it always ends the list.
        sections.add(noteSectionProvider.get());
        return sections;
    }
}
