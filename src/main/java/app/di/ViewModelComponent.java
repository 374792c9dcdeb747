package app.di;

/**
 * ViewModelProvidersModule extends this; it adds no members itself.
 */
public abstract class ViewModelComponent implements ry.c_2.c_3, vy.a_2 {}
