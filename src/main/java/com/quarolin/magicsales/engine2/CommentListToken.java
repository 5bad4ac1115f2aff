package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.Comment;

import java.util.ArrayList;

/**
 * Lets Gson read MSTaskChatMessage as an ArrayList of Comment.
 */
class CommentListToken extends TypeToken<ArrayList<Comment>> {
}
