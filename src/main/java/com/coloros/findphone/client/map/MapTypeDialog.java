/*
 * Bottom-anchored dialog that holds the map-type choice layout, where MapControlBar later finds
 * the standard and satellite buttons by id. Its window spans the screen width, takes its height
 * from a dimension resource, lightly dims the map behind it and closes on a touch outside.
 */
package com.coloros.findphone.client.map;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.util.WindowUtils;

public final class MapTypeDialog extends Dialog
{

    public MapTypeDialog(Context context)
    {
        super(context, R.style.BaseDialog);
        if(context == null)
        {
            Logger.w("MapTypeDialog", "initView context = null");
            return;
        }
        setContentView(R.layout.map_type_bar);
        Window window = getWindow();
        if(window != null)
        {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            WindowManager.LayoutParams layoutparams = window.getAttributes();
            if(layoutparams != null)
            {
                // The width comes from the screen width rather than the window default, so the
                // dialog spans edge to edge.
                layoutparams.width = WindowUtils.getScreenWidth();
                Resources resources = context.getResources();
                if(resources != null)
                    layoutparams.height = resources.getDimensionPixelSize(R.dimen.map_type_bar_height);
                layoutparams.gravity = Gravity.BOTTOM;
                layoutparams.dimAmount = 0.2F;
                window.setAttributes(layoutparams);
            }
            setCanceledOnTouchOutside(true);
        }
    }
}
