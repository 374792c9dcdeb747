package permission

/** The runtime permissions the app asks for; BaseActivity maps each platform name to one. */
enum class PermissionType {
    CAMERA,
    POST_NOTIFICATION,
    WRITE_EXTERNAL_STORAGE,
    READ_EXTERNAL_STORAGE,
    READ_MEDIA_IMAGES,
}
