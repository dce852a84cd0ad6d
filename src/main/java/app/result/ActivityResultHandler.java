/*
 * Turns an activity result into exactly one callback. A null Intent calls onCanceled. Otherwise
 * parseResult runs, and a non-null value goes to onSuccess, while a null value or any thrown
 * exception goes to onError wrapped in a RuntimeException. resultCode is not checked here;
 * parseResult decides what it means.
 */
package app.result;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 说明：activity 回调数据处理
 */
public abstract class ActivityResultHandler<T> {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            try {
                T result = parseResult(requestCode, resultCode, data);
                if (result != null) {
                    onSuccess(result);
                } else {
                    onError(new RuntimeException("no data parsed"));
                }
            } catch (Exception e) {
                onError(new RuntimeException("an exception been catched when parsing data", e));
            }
        } else {
            onCanceled();
        }
    }

    public abstract T parseResult(int requestCode, int resultCode, @NonNull Intent data);

    public abstract void onSuccess(@NonNull T result);

    public void onError(Throwable e) {}

    public void onCanceled() {}

}
