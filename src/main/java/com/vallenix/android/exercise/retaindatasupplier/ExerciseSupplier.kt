/*
 * Supplies an Exercise to RetainDataSupplier, either by fetching an existing exercise by id or by
 * asking the server to create one from string parameters. Each constructor gives the superclass
 * the Exercise class name plus a loader lambda. The lambda builds an API service and calls
 * blockingFirst, so it blocks the calling thread until the first result arrives. The create
 * factory chooses a constructor from ExerciseParams by a fixed priority, and toMap flattens a
 * BaseForm into the string map that creation needs.
 */
package com.vallenix.android.exercise.retaindatasupplier

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.common.data.BaseData
import com.vallenix.android.network.form.BaseForm
import com.vallenix.android.question.common.CreateExerciseApi
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import java.io.Serializable
import java.util.HashMap
import unnamed.ApiConfigs
import unnamed.ApiHosts
import unnamed.ApiRequest
import unnamed.CollectionUtils
import unnamed.ExerciseApi
import unnamed.RetainDataSupplier

class ExerciseSupplier : RetainDataSupplier<Exercise> {
    /**
     * Fetches by id without a token, passing null to the three-argument constructor.
     */
    constructor(
        tiCourse: String,
        exerciseId: Long
    ) : this(tiCourse, exerciseId, null)

    constructor(
        tiCourse: String,
        exerciseId: Long,
        token: String?
    ) : super(Exercise::class.java.name, {
        val apiService =
            ApiRequest.create(ApiHosts.getHost(tiCourse), ExerciseApi::class.java)
        // blockingFirst returns the first emitted Exercise, and an error from the stream is
        // rethrown here, inside the loader.
        apiService.getExercise(exerciseId, token).blockingFirst()
    })

    constructor(
        tiCourse: String,
        parameters: Map<String, String>
    ) : super(Exercise::class.java.name, {
        // Creation uses the default host from ApiConfigs, not a per-course host, and passes
        // tiCourse to the API as an argument instead.
        val apiService = ApiRequest.create(ApiConfigs.getHost(), CreateExerciseApi::class.java)
        apiService.createExercise(tiCourse, parameters).blockingFirst()
    })

    companion object Factory {
        // If two params share a name, the later one overwrites the earlier, and a form with no
        // params yields an empty map.
        fun toMap(form: BaseForm): Map<String, String> {
            val result: MutableMap<String, String> = HashMap()
            val paramList = form.listParams()
            for (param in paramList) {
                result[param.name] = param.value
            }
            return result
        }

        @JvmStatic
        fun create(
            tiCourse: String,
            exerciseParams: ExerciseParams
        ): ExerciseSupplier {
            // The first matching branch wins. For example, exerciseId 0, paperId 5, keypointId 7
            // and sheetType 2 gives {"paperId": "5"}, and the keypoint is ignored.
            return when {
                exerciseParams.exerciseId > 0 ->
                    ExerciseSupplier(
                        tiCourse,
                        exerciseParams.exerciseId
                    )
                // The !! below depends on this check having rejected the map.
                CollectionUtils.isNotEmpty(
                    exerciseParams.createParamsMap
                ) ->
                    ExerciseSupplier(
                        tiCourse,
                        exerciseParams.createParamsMap!!
                    )
                // Any non-null form takes this branch, even one whose params flatten to an empty
                // map.
                exerciseParams.createForm != null ->
                    ExerciseSupplier(
                        tiCourse,
                        toMap(exerciseParams.createForm!!)
                    )
                exerciseParams.paperId > 0 ->
                    ExerciseSupplier(
                        tiCourse,
                        mapOf(
                            "paperId" to exerciseParams.paperId.toString()
                        )
                    )
                // A sheetId without a positive sheetType skips this branch and falls through to
                // the keypoint and default cases.
                exerciseParams.sheetId > 0 && exerciseParams.sheetType > 0 ->
                    ExerciseSupplier(
                        tiCourse,
                        mapOf(
                            "sheetId" to exerciseParams.sheetId.toString(),
                            "type" to exerciseParams.sheetType.toString()
                        )
                    )
                // sheetType is sent as "type" here too, the same key the sheet branch uses.
                exerciseParams.keypointId > 0 && exerciseParams.sheetType > 0 ->
                    ExerciseSupplier(
                        tiCourse,
                        mapOf(
                            "keypointId" to exerciseParams.keypointId.toString(),
                            "type" to exerciseParams.sheetType.toString()
                        )
                    )
                else ->
                    ExerciseSupplier(
                        tiCourse,
                        mapOf(
                            "keypointId" to "0",
                            "type" to "3"
                        )
                    )
            }
        }
    }

    /**
     * These are serializable request parameters for create. A value of 0 or null counts as unset,
     * so when every id is 0 and no map or form is given, create falls to its default branch.
     */
    class ExerciseParams : BaseData(), Serializable {
        @PathVariable
        @RequestParam
        var exerciseId: Long = 0

        @RequestParam
        var paperId: Long = 0

        @RequestParam
        var keypointId: Long = 0

        @RequestParam
        var sheetId: Long = 0

        @RequestParam
        var sheetType = 0

        @RequestParam
        var searchPaperId: Long = 0

        @RequestParam
        var createParamsMap: Map<String, String>? = null

        @RequestParam
        var createForm: BaseForm? = null
        private val serialVersionUID = -671264969976709352L

    }
}
