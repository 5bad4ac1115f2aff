/*
 * Captures ArrayList<KnowledgeList> as a runtime Type for searchKnowledge's Gson deserialization.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.KnowledgeList;

import java.util.ArrayList;

class KnowledgeSearchListToken extends TypeToken<ArrayList<KnowledgeList>> {

}
