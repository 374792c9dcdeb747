package validation

import app.error.model.BaseModel

/** The e-mail field is empty. */
class EmptyEmailModel : BaseModel(0)
