/* Stand-in for the objava3 framework (see README): told of each step of a sequence and of its end. */
package daltevex.objava3;

public interface SequenceController
{
    void notifyChange();

    void notifyLast();
}
