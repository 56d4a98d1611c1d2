/*
 * Abstract AppCompatActivity base adding only a public static $stable constant.
 */
package app.ui.common;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity2 extends AppCompatActivity {
    public static final int $stable = 8;
}
