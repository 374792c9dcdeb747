/*
 * Final, non-retryable exception passing code 0 to BaseModel, outside the DefaultModel hierarchy.
 */
package app.error.model

class EmptyModel : BaseModel(0)
