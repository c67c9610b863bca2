/*
 * Empty serializable type with no fields or methods; instances carry no data.
 */
package com.wl.game.data;

import java.io.Serializable;

public class MyHuSong  implements Serializable{

}
