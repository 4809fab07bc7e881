package app.ui.login.callback;

import com.braravel.potato.ui.activity.login.RegStep2Act;

import java.util.List;

public final class RegStep2FirstCallback implements l.o0.a.a {
    public static final RegStep2FirstCallback instance = new RegStep2FirstCallback();

    /**
     * Stateless shared instance. It only reads RegStep2Act.uploadedAvatar into a local and changes
     * no state.
     */
    @Override
    public final void a(Object result) {
        List<String> it = (List<String>) result;
        l.y.a.a.h1.a avatar = RegStep2Act.uploadedAvatar;
    }

}
