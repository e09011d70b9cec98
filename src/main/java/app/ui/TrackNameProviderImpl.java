package app.ui;

import b4.u0_2;

/**
 * Wraps another name provider and replaces the label only for tracks with a positive height.
 */
public final class TrackNameProviderImpl implements z5.w_2
{

  public final z5.w_2 delegate;

  public TrackNameProviderImpl(z5.f_2 defaultProvider)
  {
    delegate = defaultProvider;
  }

  @Override
  public final String a(u0_2 format)
  {
    // Tracks with a known height are labelled by their resolution, e.g. "720p".
    if (format.H <= 0) {
      // Zero or negative height uses the wrapped provider's label.
      return delegate.a(format);
    }
    StringBuilder stringbuilder = new StringBuilder();
    stringbuilder.append(format.H);
    stringbuilder.append("p");
    return stringbuilder.toString();
  }
}
