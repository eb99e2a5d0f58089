/*
 * Bundles one galaxy's (r, l, b) coordinate triple, display name and angular diameter in final
 * fields.
 */
package daltevex.objava3sim.localgr;

public final class GalParam
{
    public final int [] coords;
    public final String name;
    public final double size; // angular diameter

    GalParam(int [] coords, String name, double size)
    {
        this.coords = coords;
        this.name   = name;
        this.size   = size;
    }
}
