package provider

typealias ContextHolder = app.core.ContextHolder
