package app.wizard.step

/** The step types a wizard configuration names in each step's "type". */
enum class WizardStepType(val key: String) {
    WELCOME("welcome"),
    PROFILE("profile"),
    /**
     * The keys notifications and topics match the keys that NotificationsStep and TopicsStep pass
     * to DetailViewModel.
     */
    LOGIN("login"),
    NOTIFICATIONS("notifications"),
    TOPICS("topics")
}
