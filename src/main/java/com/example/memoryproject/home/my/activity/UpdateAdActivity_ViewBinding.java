/*
 * Binds the views of an UpdateAdActivity layout to that activity's fields and sends clicks on four
 * of them to its onClick method, and unbind undoes all of it. The constructor looks up each id
 * under the given source view and casts it to the field's widget type. For each clickable view it
 * also keeps the raw View in a private field. unbind uses those kept references to detach the
 * listeners after the activity's fields are nulled. So construction must come first, and unbind
 * may run only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class UpdateAdActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null here is how a second unbind call is detected.
     */
    private UpdateAdActivity target;

    /**
     * These are raw references to the four views that get click listeners. They are held apart
     * from the activity's typed fields so the listeners can still be removed after those fields
     * are set to null.
     */
    private View llCommonBackView;
    private View tvCommonSaveView;
    private View update2View;
    private View update1View;

    public UpdateAdActivity_ViewBinding(final UpdateAdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
        // A view that is both a field and a click target is fetched once as a plain View. It is
        // then cast for the field, remembered for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
        target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
        llCommonBackView = view;
        // The debouncing listener drops clicks that arrive before an earlier one has been handled.
        // It then passes the clicked view to the activity's single onClick, which must tell the
        // four sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onClick'");
        target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
        tvCommonSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
        target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvIvAfter = Utils.findRequiredViewAsType(source, R.id.tv_iv_after, "field 'tvIvAfter'", TextView.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update1, "field 'update1' and method 'onClick'");
        target.update1 = Utils.castView(view, R.id.update1, "field 'update1'", TextView.class);
        update1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etWebUrl = Utils.findRequiredViewAsType(source, R.id.et_web_url, "field 'etWebUrl'", TextView.class);
        target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
        target.tvIsShow = Utils.findRequiredViewAsType(source, R.id.tv_is_show, "field 'tvIsShow'", TextView.class);
        target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update2, "field 'update2' and method 'onClick'");
        target.update2 = Utils.castView(view, R.id.update2, "field 'update2'", TextView.class);
        update2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvImgUrl = Utils.findRequiredViewAsType(source, R.id.tv_img_url, "field 'tvImgUrl'", TextView.class);
        target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
        target.tvShowDays = Utils.findRequiredViewAsType(source, R.id.tv_show_days, "field 'tvShowDays'", TextView.class);
        target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A
        // repeated call then fails fast with the exception below instead of clearing twice.
        UpdateAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the view hierarchy be released even if the activity
        // object lives on.
        target.ivCommonBack = null;
        target.llCommonBack = null;
        target.tvCommonTitle = null;
        target.tvCommonSave = null;
        target.ivSelectGroup = null;
        target.rlCommon = null;
        target.text3 = null;
        target.ivSelect = null;
        target.tvIvAfter = null;
        target.text4 = null;
        target.update1 = null;
        target.etWebUrl = null;
        target.rlWeb = null;
        target.tvIsShow = null;
        target.text5 = null;
        target.update2 = null;
        target.tvImgUrl = null;
        target.text6 = null;
        target.tvShowDays = null;
        target.llPlaceholder = null;

        // Listener removal goes through the saved View references, because the activity's fields
        // were just set to null.
        llCommonBackView.setOnClickListener(null);
        llCommonBackView = null;
        tvCommonSaveView.setOnClickListener(null);
        tvCommonSaveView = null;
        update1View.setOnClickListener(null);
        update1View = null;
        update2View.setOnClickListener(null);
        update2View = null;
    }
}
