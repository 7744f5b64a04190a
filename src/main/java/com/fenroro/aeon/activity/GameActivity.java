/*
 * Shows a game screen with a back action in the header and no bottom template. setup hands the
 * txt_des view to Variable, which fills it, and takes the header title from Variable.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.template.BottomTemplate;

public class GameActivity extends BaseActivity {
    @BindView(R.id.txt_des) TextView txtDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setup();
    }

    @Override
    public void setup() {
        setHeaderBack();
        setTemplateBottom(BottomTemplate.Mode.NONE);

        Variable.setGameDes(txtDes);
        setHeaderTitle(Variable.getGameTitle());
    }
}
