/*
 * Names the kinds of shared data wizard steps can require loaded.
 */
package app.wizard

enum class StepKind(key: String) {
    TAXONOMY("taxonomy"),
    PROFILE("profile");

    companion object
}
