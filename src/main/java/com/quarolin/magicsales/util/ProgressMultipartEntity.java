/*
 * Multipart HTTP body whose writeTo wraps the output in ProgressOutputStream, using this entity's
 * getContentLength as the total so the listener sees upload progress.
 */
package com.quarolin.magicsales.util;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {

  private final ProgressListener listener;

  public ProgressMultipartEntity(final ProgressListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void writeTo(final OutputStream outstream) throws IOException {
    super.writeTo(new ProgressOutputStream(outstream, listener,this.getContentLength()));
  }

}
