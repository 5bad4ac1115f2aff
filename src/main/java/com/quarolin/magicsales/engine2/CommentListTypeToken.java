/*
 * Gson type token carrying ArrayList<Comment>, so list elements deserialize as Comment.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.Comment;

import java.util.ArrayList;

class CommentListTypeToken extends TypeToken<ArrayList<Comment>>{

}
