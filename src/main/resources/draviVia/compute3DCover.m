function cover = compute3DCover(x, y, z, L, R, step)
% COMPUTE3DCOVER Share (0 to 1) of the cube [0, L]^3, sampled by the grid 0:step:L on each axis,
% that lies within the sensing radius R (inclusive) of at least one node (x(n), y(n), z(n)).
% Arguments given as text, as from the command line, are read as numbers or vectors first;
% called with no outputs, it prints the result.
args = {x, y, z, L, R, step};
for k = find(cellfun(@ischar, args))
  args{k} = str2num(args{k});
end
[x, y, z, L, R, step] = args{:};
g = 0:step:L;
[gx, gy, gz] = ndgrid(g, g, g);
covered = false(size(gx));
for n = 1:numel(x)
  covered = covered | (gx - x(n)).^2 + (gy - y(n)).^2 + (gz - z(n)).^2 <= R^2;
end
cover = mean(covered(:));
if nargout == 0
  disp(cover);
end
