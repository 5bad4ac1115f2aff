package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 反应对象
 */
public class NoteReaction implements Serializable {

}
