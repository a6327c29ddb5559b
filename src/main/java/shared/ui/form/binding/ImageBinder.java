package shared.ui.form.binding;

import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;

/**
 * Shared form helper of the to-do editor.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static boolean isFilled(TextView field) {
        return EventUtils.hasText(field.getText().toString());
    }
}
