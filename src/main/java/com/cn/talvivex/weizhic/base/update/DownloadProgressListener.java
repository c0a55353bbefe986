/*
 * Interface with no methods; DownloadApkService holds one as an optional listener.
 */
package com.cn.talvivex.weizhic.base.update;

public interface DownloadProgressListener {
}
