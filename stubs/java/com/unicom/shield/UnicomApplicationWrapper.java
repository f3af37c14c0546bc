// Stand-in for the China Unicom SDK's application (plain).
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
