/*
 * Inflates act_info_mine and collects its 21 required views by looping over an id array. The
 * private constructor then casts each array slot to its field's type. The two arrays are tied by
 * position: ids[k] supplies views[k], which the constructor assigns to one fixed field. Unlike
 * most bindings here, this one can be built only through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of the edit-my-profile screen. Each picker row (sex, birthday, area, resident area,
 * profession, contact) is the clickable layout plus the text that shows the choice.
 */
public final class InfoMineBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final ImageView avatarImg;
    @NonNull
    public final ImageView addImg;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final LinearLayout sexLayout;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final ImageView sexArrow;
    @NonNull
    public final LinearLayout birthdayLayout;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView horoscopeText;
    @NonNull
    public final LinearLayout areaLayout;
    @NonNull
    public final TextView areaText;
    @NonNull
    public final LinearLayout residentLayout;
    @NonNull
    public final TextView residentText;
    @NonNull
    public final LinearLayout professionLayout;
    @NonNull
    public final TextView professionText;
    @NonNull
    public final EditText heightEdit;
    @NonNull
    public final EditText weightEdit;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final TextView contactText;
    @NonNull
    public final EditText signatureEdit;
    @NonNull
    public final FlexboxLayout labelLayout;

    /**
     * Private, so only inflate builds it, and inflate passes a full array with no null slot. The
     * indices must match the ids order in inflate; for example, views[3] is sex_button cast to
     * LinearLayout. A wrong order throws ClassCastException, or silently swaps two fields of the
     * same type.
     */
    private InfoMineBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.avatarImg = (ImageView) views[0];
        this.addImg = (ImageView) views[1];
        this.nameEdit = (EditText) views[2];
        this.sexLayout = (LinearLayout) views[3];
        this.sexText = (TextView) views[4];
        this.sexArrow = (ImageView) views[5];
        this.birthdayLayout = (LinearLayout) views[6];
        this.birthdayText = (TextView) views[7];
        this.horoscopeText = (TextView) views[8];
        this.areaLayout = (LinearLayout) views[9];
        this.areaText = (TextView) views[10];
        this.residentLayout = (LinearLayout) views[11];
        this.residentText = (TextView) views[12];
        this.professionLayout = (LinearLayout) views[13];
        this.professionText = (TextView) views[14];
        // Slots 15 and 16 are both EditText, so swapping height_edit and weight_edit in the id
        // array would go unnoticed by the casts.
        this.heightEdit = (EditText) views[15];
        this.weightEdit = (EditText) views[16];
        this.contactLayout = (LinearLayout) views[17];
        this.contactText = (TextView) views[18];
        this.signatureEdit = (EditText) views[19];
        // views[20] is the last slot, since ids.length is 21. Adding a view means extending the id
        // array, this list and the fields together.
        this.labelLayout = (FlexboxLayout) views[20];
    }

    /**
     * Inflates with no parent; throws NullPointerException naming the first missing view.
     */
    public static @NonNull InfoMineBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.act_info_mine, null, false);
        // This order is the contract with the constructor's indices. Several ids differ from their
        // field names: sex_button fills sexLayout, address_button fills areaLayout,
        // permanent_button fills residentLayout, and other_account_button fills contactLayout.
        int[] ids = {R.id.avatar_img, R.id.add_img, R.id.name_edit, R.id.sex_button, R.id.sex_text,
                R.id.sex_arrow, R.id.birth_button, R.id.birthday_text, R.id.horoscope_text,
                R.id.address_button, R.id.area_text, R.id.permanent_button, R.id.resident_text,
                R.id.profession_button, R.id.profession_text, R.id.height_edit, R.id.weight_edit,
                R.id.other_account_button, R.id.contact_text, R.id.signature_edit,
                R.id.label_layout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The first null stops the loop and throws, naming that id; ids after it are not
            // checked.
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The cast needs the layout's top element to be a ScrollView, or it throws
        // ClassCastException.
        return new InfoMineBinding((ScrollView) view, views);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
