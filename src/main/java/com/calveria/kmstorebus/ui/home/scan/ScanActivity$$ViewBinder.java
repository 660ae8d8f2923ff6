/*
 * Binds ScanActivity to its layout. bind finds the back, title, scanner and flashlight views in
 * the source, assigns each to its field on the target, and hooks the back and flashlight views to
 * top_back and setOpen_flashlight. unbind clears all four fields.
 */
package com.calveria.kmstorebus.ui.home.scan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.calveria.kmstorebus.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back view is both a field and a click target, so one lookup feeds the cast and the
        // listener; the description names both uses in the error a missing view raises.
        view = finder.findRequiredView(source, R.id.top_back, "field 'top_back' and method 'top_back'");
        target.top_back = finder.castView(view, R.id.top_back, "field 'top_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.top_back();
            }
        });
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
        target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
        view = finder.findRequiredView(source, R.id.open_flashlight, "field 'open_flashlight' and method 'setOpen_flashlight'");
        target.open_flashlight = finder.castView(view, R.id.open_flashlight, "field 'open_flashlight'");
        // view now holds the flashlight button, so this listener is attached to that button and
        // not to the back view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOpen_flashlight();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners stay on the views.
        target.top_back = null;
        target.topTitle = null;
        target.mQRCodeView = null;
        target.open_flashlight = null;
    }
}
