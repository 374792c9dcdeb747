package app.svg

import f6.h_2

class SvgDecoder : f6.j_2<Any, d7.h_2> {
  /**
   * Accepts every source, but a source that is not an InputStream fails this cast with
   * ClassCastException.
   */
  override fun a(source: Any, options: f6.h_2?): Boolean {
    var inputStream: java.io.InputStream = source as java.io.InputStream;
    return true
  }

  @Throws(java.io.IOException::class)
  override fun b(
    source: Any, width: Int, height: Int, options: h_2?
  ): h6.w_2<d7.h_2>? {
    val inputStream: java.io.InputStream = source as java.io.InputStream
    val svg: d7.h_2?
    try {
      svg = d7.h_2.c(inputStream)
    } catch (ex: d7.l_2) {
      throw java.io.IOException("Cannot load SVG from stream", ex)
    }

    return n6.d_2(svg)
  }
}
