// Stand-in for the bundled player library's missing class AxSPKIndexCompany (a return type only; no member is called).
package kr.co.tellalio.axissupportlibrary.lib.utils.media;

public class AxSPKIndexCompany {
}
