/*
 * Freezes and merges repeated-field lists stored inside message objects, reading and writing the
 * field directly at a memory offset through UnsafeUtil. makeImmutableList turns whatever list is
 * stored there into a read-only one, and mergeList appends another message's list into this
 * message's list, first replacing read-only lists with writable copies sized for both.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends ListFieldSchemaBase {
    /**
     * Class of a list wrapped by Collections.unmodifiableList, used to spot lists that are already
     * read-only so they are not wrapped again.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS;

    static {
        List list = Collections.unmodifiableList(Collections.emptyList());
        UNMODIFIABLE_LIST_CLASS = list.getClass();
    }

    @Override
    public final void makeImmutableList(Object message, long offset) {
        Object immutableList;
        // Precondition: the field at offset holds a non-null List; a null value fails at the
        // getClass call below.
        List list = (List)UnsafeUtil.getObject(message, offset);
        if((list instanceof MutableProtoList)) {
            immutableList = ((MutableProtoList)list).makeImmutable();
        }
        else if(ListFieldSchema.UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        }
        else {
            // These lists are frozen in place, so the field keeps the same object and nothing is
            // written back.
            if((list instanceof Mutable) && (list instanceof ProtoList)) {
                ProtoList protoList = (ProtoList)list;
                if(protoList.isMutable()) {
                    protoList.makeImmutable();
                }
                return;
            }

            // Any other list, such as a plain ArrayList, is wrapped in a view, so changes made
            // through the old reference still show through the wrapper.
            immutableList = Collections.unmodifiableList(list);
        }

        UnsafeUtil.UNSAFE.putObject(message, offset, immutableList);
    }

    @Override
    public final <E> void mergeList(Object message, Object other, long offset) {
        List otherList = (List)UnsafeUtil.getObject(other, offset);
        int otherSize = otherList.size();
        List target = (List)UnsafeUtil.getObject(message, offset);
        if(target.isEmpty()) {
            if((target instanceof MutableProtoList)) {
                target = new ProtoArrayList(otherSize);
            }
            else if((target instanceof Mutable) && (target instanceof ProtoList)) {
                target = ((ProtoList)target).mutableCopyWithCapacity(otherSize);
            }
            else {
                target = new ArrayList<>(otherSize);
            }

            UnsafeUtil.UNSAFE.putObject(message, offset, target);
        }
        else {
            // A read-only target is copied into an ArrayList sized for both lists, and the copy is
            // stored before appending.
            if(ListFieldSchema.UNMODIFIABLE_LIST_CLASS.isAssignableFrom(target.getClass())) {
                ArrayList copy = new ArrayList<>(target.size() + otherSize);
                copy.addAll(target);
                UnsafeUtil.UNSAFE.putObject(message, offset, copy);
                target = copy;
            }
            else if((target instanceof LazyList)) {
                ProtoArrayList copy = new ProtoArrayList(target.size() + otherSize);
                // Inserts the lazy list's elements at index 0 of the empty copy.
                copy.addAll(copy.size(), ((LazyList)target));
                UnsafeUtil.UNSAFE.putObject(message, offset, copy);
                target = copy;
            }
            else if((target instanceof Mutable) && (target instanceof ProtoList)) {
                ProtoList protoList = (ProtoList)target;
                // An immutable proto list gets a mutable copy with room for both lists; a mutable
                // one is appended to in place.
                if(!protoList.isMutable()) {
                    target = protoList.mutableCopyWithCapacity(target.size() + otherSize);
                    UnsafeUtil.UNSAFE.putObject(message, offset, target);
                }
            }
        }

        int targetSize = target.size();
        int sourceSize = otherList.size();
        // Example: target [a, b] and other [c] give [a, b, c]; an empty other leaves the target
        // unchanged.
        if(targetSize > 0 && sourceSize > 0) {
            target.addAll(otherList);
        }

        // When the target started empty, targetSize is 0, so the field ends up holding the other
        // message's list object, shared by both messages.
        List merged = targetSize > 0 ? target : otherList;
        UnsafeUtil.UNSAFE.putObject(message, offset, merged);
    }
}
