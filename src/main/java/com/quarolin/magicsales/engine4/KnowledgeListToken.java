/*
 * Subclassing TypeToken lets Gson see the full ArrayList<KnowledgeList> element type at runtime.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.KnowledgeList;

import java.util.ArrayList;

class KnowledgeListToken extends TypeToken<ArrayList<KnowledgeList>> {

}
