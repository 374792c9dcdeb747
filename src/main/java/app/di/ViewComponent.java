package app.di;

/**
 * Implements AppEntryPoint, the type BaseApplication casts its component to.
 */
public abstract class ViewComponent implements AppEntryPoint, sy.c_2.a_2, sy.f_2.a_2, vy.a_2 {}
