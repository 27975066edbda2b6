package app.image.glide;

import c0.h0;

import f0.l0.q;
import f0.l0.t;

public interface ProxyService {

  @f0.l0.e_2("/")
  @t
  f0.d<h0> fetchProxiedImage(@q("url") String url, @q("type") String type, @q("art") String artVersion);

  @f0.l0.e_2("/")
  Object fetchResizedProxiedImage(@q(encoded = true, value = "url") String imageUrl, @q("w") int size, @q("art") String artVersion, a0.s.d<? super h0> callback);
}
