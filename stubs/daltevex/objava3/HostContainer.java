/* Stand-in for the objava3 framework (see README): the container of a HostPanel. */
package daltevex.objava3;

public interface HostContainer
{
}
