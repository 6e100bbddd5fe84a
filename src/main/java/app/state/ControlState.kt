package app.state

typealias ControlState = mouse.MouseState
