/*
 * Open, non-retryable exception built with code 0, allowing further subclasses.
 */
package app.error.model

open class DefaultModel : BaseModel(0)
