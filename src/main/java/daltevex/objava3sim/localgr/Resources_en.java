/*
 * English bundle that inherits every entry of Resources unchanged.
 */
package daltevex.objava3sim.localgr;

class Resources_en extends Resources {

}
