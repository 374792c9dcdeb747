/*
 * Concrete subclass of DefaultModel that adds no members or behaviour.
 */
package app.error.model

class DefaultModelImpl : DefaultModel()
