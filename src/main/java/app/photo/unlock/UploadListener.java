/*
 * Reports an upload's outcome with the caller's tag; success also carries the uploaded files.
 */
package app.photo.unlock;

import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.util.List;

public interface UploadListener<T> {
    void onFailure(T t);

    void onSuccess(T t, List<UpLoadFileMode> list);
}
