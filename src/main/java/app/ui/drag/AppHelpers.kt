package app.ui.drag

import androidx.compose.ui.graphics.Color
import ui.theme.ColorScheme

object AppHelpers {
    /** The holder's klass ticket read from the inventory's klass entry. */
    fun toKlassItem(response: com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlass) =
        response.toKlassItem()

    /**
     * The light scheme: the dark scheme of themedContainer with its grey ramp mirrored, so each
     * colour keeps its contrast with the colours drawn on it.
     */
    fun createDefaultColorScheme(): ColorScheme = ColorScheme(
        Color(0xFFE9ECEF),
        Color(0xFF2079FE),
        Color(0xFFFFFFFF),
        Color(0xFFF3F5F7),
        Color(0xFFE9ECEF),
        Color(0xFF92989E),
        Color(0xFF5A5E63),
        Color(0xFF26262D),
        Color(0xFF17171C),
        Color(0xFF101013),
        Color(0xFFED3A43),
        Color(0xFFE5BA3A),
        Color(0xFF40B240),
        Color(0xFFF3F5F7),
        Color(0xFFFFFFFF),
        Color(0xFFE9ECEF),
        Color(0xFFE8F1FF),
        Color(0x1FED3A43),
        Color(0x1F40B240),
        Color(0xFF101013),
        Color(0xFF5A5E63),
        Color(0xFF92989E),
        Color(0xFFC3C7CC),
        Color(0xFFE9ECEF),
        Color(0xFFC3C7CC),
        Color(0xFFE8F1FF),
        Color(0xFF92989E),
        Color(0xFFAB2128),
        Color(0xE6E9ECEF),
        Color(0xF2F3F5F7),
        Color(0xF2F3F5F7),
        Color(0x1A101013),
        Color(0xFFE9ECEF),
        Color(0x99111111),
    )
}
