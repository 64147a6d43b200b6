/*
 * Converts RenderCommandFfi drawing commands to and from bytes in a ByteBuffer. Each command is a
 * 4-byte Int tag from 1 to 26, followed by its fields in declaration order. Colours, doubles and
 * strings are handed to FfiConverterTypeColorFFI, FfiConverterDouble and FfiConverterString.
 * allocationSize sizes a command before write fills the buffer, and read decodes what write
 * produced. The three methods share no state, but they must agree on every tag, on the field order
 * and on the byte counts. If one changes without the others, every later command in the same
 * buffer is misread.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Holds no fields. All progress lives in the position of the ByteBuffer passed in, and each read
 * or write call advances that position.
 */
internal object FfiConverterTypeRenderCommandFFI: FfiConverterRustBuffer<RenderCommandFfi> {
    /**
     * Consumes exactly the bytes that write put for one command and leaves the buffer at the start
     * of the next, so commands can sit back to back. Reading more or fewer bytes than were written
     * for any tag shifts every read that follows.
     */
    override fun read(buf: ByteBuffer): RenderCommandFfi {
        // The tag is read first and decides how many fields follow; for example, tag 9 consumes
        // two doubles, x then y. A tag outside 1 to 26, including 0, falls to the else branch and
        // throws. If fewer than four bytes remain, getInt throws BufferUnderflowException before
        // any branch runs.
        return when(buf.getInt()) {
            // The colour takes as many bytes as FfiConverterTypeColorFFI reads; this converter
            // never looks inside it.
            1 -> RenderCommandFfi.SetFillColor(FfiConverterTypeColorFFI.read(buf))
            2 -> RenderCommandFfi.SetStrokeColor(FfiConverterTypeColorFFI.read(buf))
            3 -> RenderCommandFfi.SetLineWidth(FfiConverterDouble.read(buf))
            // Line cap and line join arrive as plain strings, and nothing here checks their
            // values.
            4 -> RenderCommandFfi.SetLineCap(FfiConverterString.read(buf))
            5 -> RenderCommandFfi.SetLineJoin(FfiConverterString.read(buf))
            6 -> RenderCommandFfi.SetGlobalAlpha(FfiConverterDouble.read(buf))
            // Commands without fields carry only the tag, so nothing more is taken from the
            // buffer.
            7 -> RenderCommandFfi.BeginPath
            8 -> RenderCommandFfi.ClosePath
            // Kotlin evaluates arguments left to right, so the first double read becomes x and the
            // second becomes y, matching the write order for tag 9.
            9 -> RenderCommandFfi.MoveTo(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            10 -> RenderCommandFfi.LineTo(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            // The control point cpx, cpy comes before the end point x, y, as in write.
            11 -> RenderCommandFfi.QuadraticCurveTo(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            // Six doubles in this order: first control point, second control point, then the end
            // point.
            12 -> RenderCommandFfi.BezierCurveTo(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            // Reads centre x, y, then radius, then start and end angle; no angle conversion
            // happens here.
            13 -> RenderCommandFfi.Arc(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            14 -> RenderCommandFfi.Fill
            15 -> RenderCommandFfi.Stroke
            // FillRect, StrokeRect and ClearRect share the x, y, width, height layout. Only tags
            // 16, 17 and 18 tell them apart.
            16 -> RenderCommandFfi.FillRect(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            17 -> RenderCommandFfi.StrokeRect(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            18 -> RenderCommandFfi.ClearRect(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            // The source string is read before the four doubles, so the string converter must
            // consume exactly its own bytes for the doubles to line up.
            19 -> RenderCommandFfi.DrawImage(
                FfiConverterString.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            // Save and Restore carry no fields, and nothing in this converter checks that they
            // come in pairs.
            20 -> RenderCommandFfi.Save
            21 -> RenderCommandFfi.Restore
            // Translate and Scale both read x then y in the same layout; only tags 22 and 23 keep
            // them apart.
            22 -> RenderCommandFfi.Translate(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            23 -> RenderCommandFfi.Scale(
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            // A single double, taken as the angle.
            24 -> RenderCommandFfi.Rotate(
                FfiConverterDouble.read(buf),
                )
            // Text comes first, then the position.
            25 -> RenderCommandFfi.FillText(
                FfiConverterString.read(buf),
                FfiConverterDouble.read(buf),
                FfiConverterDouble.read(buf),
                )
            // Tag 26 is the highest in use. A new variant needs the next number here, the same
            // number in write, and its own branch in allocationSize.
            26 -> RenderCommandFfi.SetFont(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Returns the byte count write will put for value: 4 for the tag plus each field's size from
     * its converter, using the same fields write uses. With a double taking 8 bytes, MoveTo needs
     * 4 + 8 + 8 = 20 and BezierCurveTo needs 4 + 6 × 8 = 52, while BeginPath, Fill, Save and the
     * like need only 4. Strings and colours add whatever their converters report for that value.
     * Because this is an exhaustive when expression with no else branch, a variant without a
     * branch fails to compile.
     */
    override fun allocationSize(value: RenderCommandFfi) = when(value) {
        is RenderCommandFfi.SetFillColor -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeColorFFI.allocationSize(value.color)
            )
        }
        is RenderCommandFfi.SetStrokeColor -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeColorFFI.allocationSize(value.color)
            )
        }
        is RenderCommandFfi.SetLineWidth -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.width)
            )
        }
        is RenderCommandFfi.SetLineCap -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterString.allocationSize(value.cap)
            )
        }
        is RenderCommandFfi.SetLineJoin -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterString.allocationSize(value.join)
            )
        }
        is RenderCommandFfi.SetGlobalAlpha -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.alpha)
            )
        }
        is RenderCommandFfi.BeginPath -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is RenderCommandFfi.ClosePath -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is RenderCommandFfi.MoveTo -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
            )
        }
        is RenderCommandFfi.LineTo -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
            )
        }
        is RenderCommandFfi.QuadraticCurveTo -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.cpx)
                + FfiConverterDouble.allocationSize(value.cpy)
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
            )
        }
        is RenderCommandFfi.BezierCurveTo -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.cp1x)
                + FfiConverterDouble.allocationSize(value.cp1y)
                + FfiConverterDouble.allocationSize(value.cp2x)
                + FfiConverterDouble.allocationSize(value.cp2y)
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
            )
        }
        is RenderCommandFfi.Arc -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
                + FfiConverterDouble.allocationSize(value.radius)
                + FfiConverterDouble.allocationSize(value.startAngle)
                + FfiConverterDouble.allocationSize(value.endAngle)
            )
        }
        is RenderCommandFfi.Fill -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is RenderCommandFfi.Stroke -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is RenderCommandFfi.FillRect -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
                + FfiConverterDouble.allocationSize(value.width)
                + FfiConverterDouble.allocationSize(value.height)
            )
        }
        is RenderCommandFfi.StrokeRect -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
                + FfiConverterDouble.allocationSize(value.width)
                + FfiConverterDouble.allocationSize(value.height)
            )
        }
        is RenderCommandFfi.ClearRect -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
                + FfiConverterDouble.allocationSize(value.width)
                + FfiConverterDouble.allocationSize(value.height)
            )
        }
        is RenderCommandFfi.DrawImage -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterString.allocationSize(value.src)
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
                + FfiConverterDouble.allocationSize(value.width)
                + FfiConverterDouble.allocationSize(value.height)
            )
        }
        is RenderCommandFfi.Save -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is RenderCommandFfi.Restore -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is RenderCommandFfi.Translate -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
            )
        }
        is RenderCommandFfi.Scale -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
            )
        }
        is RenderCommandFfi.Rotate -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.angle)
            )
        }
        is RenderCommandFfi.FillText -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterString.allocationSize(value.text)
                + FfiConverterDouble.allocationSize(value.x)
                + FfiConverterDouble.allocationSize(value.y)
            )
        }
        is RenderCommandFfi.SetFont -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterString.allocationSize(value.font)
            )
        }
    }

    /**
     * Writes the tag, then the fields in the order read expects, advancing the buffer. The caller
     * must leave at least allocationSize(value) bytes of room. When space runs out, putInt and the
     * field writers throw BufferOverflowException, and any bytes already put stay in the buffer.
     */
    override fun write(value: RenderCommandFfi, buf: ByteBuffer) {
        // Every branch ends in Unit so all arms share one type, which keeps this when an
        // expression that the compiler checks for exhaustiveness.
        when(value) {
            is RenderCommandFfi.SetFillColor -> {
                // Tag 1 must equal the tag that read maps to SetFillColor; the colour bytes follow
                // directly after it.
                buf.putInt(1)
                FfiConverterTypeColorFFI.write(value.color, buf)
                Unit
            }
            is RenderCommandFfi.SetStrokeColor -> {
                buf.putInt(2)
                FfiConverterTypeColorFFI.write(value.color, buf)
                Unit
            }
            is RenderCommandFfi.SetLineWidth -> {
                // A single double follows tag 3. This method does not check the width, so zero,
                // negative or NaN values are passed on as given.
                buf.putInt(3)
                FfiConverterDouble.write(value.width, buf)
                Unit
            }
            is RenderCommandFfi.SetLineCap -> {
                buf.putInt(4)
                FfiConverterString.write(value.cap, buf)
                Unit
            }
            is RenderCommandFfi.SetLineJoin -> {
                buf.putInt(5)
                FfiConverterString.write(value.join, buf)
                Unit
            }
            is RenderCommandFfi.SetGlobalAlpha -> {
                // The alpha is not clamped here, so values outside 0 to 1 are written as given.
                buf.putInt(6)
                FfiConverterDouble.write(value.alpha, buf)
                Unit
            }
            is RenderCommandFfi.BeginPath -> {
                // Only the 4-byte tag is written; there is no payload to size or read back.
                buf.putInt(7)
                Unit
            }
            is RenderCommandFfi.ClosePath -> {
                buf.putInt(8)
                Unit
            }
            is RenderCommandFfi.MoveTo -> {
                // x is written before y. read relies on that order because it assigns the first
                // double to the first constructor parameter.
                buf.putInt(9)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                Unit
            }
            is RenderCommandFfi.LineTo -> {
                buf.putInt(10)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                Unit
            }
            is RenderCommandFfi.QuadraticCurveTo -> {
                // Control point first, end point last. Swapping these lines would swap the curve's
                // points on read without any error, since all four are plain doubles.
                buf.putInt(11)
                FfiConverterDouble.write(value.cpx, buf)
                FfiConverterDouble.write(value.cpy, buf)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                Unit
            }
            is RenderCommandFfi.BezierCurveTo -> {
                // Both control points, then the end point, mirroring the six reads for tag 12.
                buf.putInt(12)
                FfiConverterDouble.write(value.cp1x, buf)
                FfiConverterDouble.write(value.cp1y, buf)
                FfiConverterDouble.write(value.cp2x, buf)
                FfiConverterDouble.write(value.cp2y, buf)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                Unit
            }
            is RenderCommandFfi.Arc -> {
                // Centre, radius, then the angle pair, mirroring tag 13 in read.
                buf.putInt(13)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                FfiConverterDouble.write(value.radius, buf)
                FfiConverterDouble.write(value.startAngle, buf)
                FfiConverterDouble.write(value.endAngle, buf)
                Unit
            }
            is RenderCommandFfi.Fill -> {
                buf.putInt(14)
                Unit
            }
            is RenderCommandFfi.Stroke -> {
                buf.putInt(15)
                Unit
            }
            is RenderCommandFfi.FillRect -> {
                // The rect variants differ only in their tag, so a wrong number here would turn a
                // fill into a stroke or a clear with no error on read.
                buf.putInt(16)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                FfiConverterDouble.write(value.width, buf)
                FfiConverterDouble.write(value.height, buf)
                Unit
            }
            is RenderCommandFfi.StrokeRect -> {
                buf.putInt(17)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                FfiConverterDouble.write(value.width, buf)
                FfiConverterDouble.write(value.height, buf)
                Unit
            }
            is RenderCommandFfi.ClearRect -> {
                buf.putInt(18)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                FfiConverterDouble.write(value.width, buf)
                FfiConverterDouble.write(value.height, buf)
                Unit
            }
            is RenderCommandFfi.DrawImage -> {
                // The string goes first. Its size is the same
                // FfiConverterString.allocationSize(value.src) already counted, so the doubles
                // after it land where read expects them.
                buf.putInt(19)
                FfiConverterString.write(value.src, buf)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                FfiConverterDouble.write(value.width, buf)
                FfiConverterDouble.write(value.height, buf)
                Unit
            }
            is RenderCommandFfi.Save -> {
                // Save and Restore write only their tags, 20 and 21.
                buf.putInt(20)
                Unit
            }
            is RenderCommandFfi.Restore -> {
                buf.putInt(21)
                Unit
            }
            is RenderCommandFfi.Translate -> {
                // Same layout as Scale; only tags 22 and 23 tell the two apart.
                buf.putInt(22)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                Unit
            }
            is RenderCommandFfi.Scale -> {
                buf.putInt(23)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                Unit
            }
            is RenderCommandFfi.Rotate -> {
                // One double for the angle, written with no conversion here.
                buf.putInt(24)
                FfiConverterDouble.write(value.angle, buf)
                Unit
            }
            is RenderCommandFfi.FillText -> {
                // Text before coordinates, as read expects for tag 25.
                buf.putInt(25)
                FfiConverterString.write(value.text, buf)
                FfiConverterDouble.write(value.x, buf)
                FfiConverterDouble.write(value.y, buf)
                Unit
            }
            is RenderCommandFfi.SetFont -> {
                // Tag 26 is the last one used. For a new variant, the compiler flags the missing
                // branch here and in allocationSize, but not in read, whose else branch only fails
                // at run time.
                buf.putInt(26)
                FfiConverterString.write(value.font, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
