// Stand-in for the host game's activity, which is not rebuilt here: a plain Activity for
// Lokicraft3 to extend.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
