/*
 * Counts bytes passed through to the wrapped stream and reports them, with a fixed total, to a
 * ProgressListener.
 */
package com.quarolin.magicsales.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {

    private final ProgressListener listener;
    private long transferred;
    private long total;

    public ProgressOutputStream(final OutputStream out,
            final ProgressListener listener,final long total) {
        super(out);
        this.listener = listener;
        this.transferred = 0;
        this.total=total;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        this.transferred++;
        this.listener.onProgress(this.transferred,this.total);
    }

    @Override
    public void write(byte[] bytes, int offset, int count)
            throws IOException {
    	// A write of at least half the total is split into slices of about total/20, with a
    	// callback after each. For example, total 1000 and count 600 give s = 600/(12000/1000) =
    	// 50, so ten 50-byte slices and a final 100 make eleven callbacks. Smaller writes call
    	// back only when the whole-number percentage changes.
    	long lastPercent=this.transferred*100/this.total;
		// 大块数据分段写入，以便多次回调进度
		if(count*100/this.total>=50){
			int s=(int) (count/(count*20/this.total));
			int lastcount=s;
			for (int i = s; i < count; i+=s) {
				if (i+s>=count) {
					lastcount=count-i+s;
				}
				out.write(bytes, offset, lastcount);
		        this.transferred += lastcount;
		        offset+=lastcount;
				 this.listener.onProgress(this.transferred,this.total);
			}
		}else{
			out.write(bytes, offset, count);
	        this.transferred += count;
	        if (this.transferred*100/this.total!=lastPercent) {
				this.listener.onProgress(this.transferred,this.total);
			}
		}

    }

}
