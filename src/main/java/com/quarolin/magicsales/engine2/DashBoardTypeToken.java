/*
 * Gson type token for a single DashBoard object, used by getDashBoard.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.DashBoard;

class DashBoardTypeToken extends TypeToken<DashBoard> {

}
