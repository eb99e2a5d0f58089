/*
 * Applet whose createHost builds the main Host panel at a fixed size of 400 by 290 pixels.
 */
package daltevex.objava3sim.localgr;

import java.awt.Dimension;

import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;

/* Апплет, создающий главную панель Host.*/
public class HostApplet
extends SimApplet
{

  public HostPanel createHost()
  {
    return new Host(this, new Dimension(400, 290));
  }
  
}
