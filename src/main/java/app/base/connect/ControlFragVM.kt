package app.base.connect

/** The Kotlin tasks' name for the control screen's view model. */
typealias ControlFragVM = ControlViewModel
