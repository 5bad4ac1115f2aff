package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.Post;

import java.util.ArrayList;

/**
 * Fixes ArrayList<Post> as the runtime type Gson deserializes into.
 * Keeps the generic type so Gson fills the list with Post objects.
 */
class PostListToken extends TypeToken<ArrayList<Post>> {

	final PostEngine postEngine;
	PostListToken()
	{
		this(null);
	}
	PostListToken(PostEngine postEngine)
	{
		super();
		this.postEngine=postEngine;
	}

}
