package ads

typealias DelayedAction = DispatchRunnable
