package app.image.upload;

import a0.s.d;

import com.renmetix.androidcore.engine.images.upload.ImageMediaUploadRequestBody;

import f0.l0.l_2;

public interface MediaUploadService {
  @l_2("upload-media")
  Object uploadMedia(@f0.l0.a ImageMediaUploadRequestBody file, d<? super String> callback);
}
