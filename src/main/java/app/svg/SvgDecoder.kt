/*
 * Parses SVG data from an InputStream source for Glide. handles accepts every source, and decode
 * builds the SVG and wraps it in a SimpleResource.
 */
package app.svg

import com.bumptech.glide.load.Options as h_2
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

class SvgDecoder : ResourceDecoder<Any, SVG> {
  /**
   * The cast throws for a source that is not an InputStream; otherwise the method always returns
   * true.
   */
  override fun handles(source: Any, options: h_2): Boolean {
    var inputStream: java.io.InputStream = source as java.io.InputStream;
    return true
  }

  @Throws(java.io.IOException::class)
  override fun decode(
    source: Any, width: Int, height: Int, options: h_2
  ): Resource<SVG>? {
    val inputStream: java.io.InputStream = source as java.io.InputStream
    val svg: SVG?
    try {
      svg = SVG.getFromInputStream(inputStream)
    } catch (ex: SVGParseException) {
      // A parse error is rethrown as the IOException that decode declares, with the SVG error kept
      // as its cause.
      throw java.io.IOException("Cannot load SVG from stream", ex)
    }

    return SimpleResource(svg)
  }
}
