package timeline

/** Example: ("%02d:%02d:%02d", 3725) gives "01:02:05". */
fun formatTimeLine(format: String, seconds: Long): String =
    String.format(format, seconds / 3600, seconds % 3600 / 60, seconds % 60)
